/*
 * Reads phone numbers from the contacts provider and returns one BeanPhoneDto per phone row, so a
 * contact with two numbers yields two entries.
 */
package com.nordania.csp.app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.nordania.csp.app.bean.BeanPhoneDto;

import java.util.ArrayList;
import java.util.List;

public class PhoneUtil {

    public static final String NUM = ContactsContract.CommonDataKinds.Phone.NUMBER;
    public static final String NAME = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
    private Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    private Context context;

    public PhoneUtil(Context context) {
        this.context = context;
    }

    public List<BeanPhoneDto> getPhone() {
        List<BeanPhoneDto> list = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(phoneUri, new String[]{NUM, NAME}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(NAME));
                // Only spaces are stripped: "+45 12 34 56" becomes "+45123456", while dashes and
                // other separators stay.
                String phone = cursor.getString(cursor.getColumnIndex(NUM)).replace(" ", "");
                BeanPhoneDto dto = new BeanPhoneDto(name, phone);
                list.add(dto);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        return list;
    }
}
