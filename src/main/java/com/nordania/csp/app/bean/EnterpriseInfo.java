/*
 * Gathers an Enterprise record (account and phone), lists of QYNotice, QYBanShi and
 * CityServicChild entries, each read through a getter; a list is null when never assigned.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class EnterpriseInfo implements Serializable{

    Enterprise enterpriseInfo;
    ArrayList<QYNotice> notice;
    ArrayList<QYBanShi> enterpriseItem;
    ArrayList<CityServicChild> enterpriseService;

    public Enterprise getEnterpriseInfo() {
        return enterpriseInfo;
    }

    public ArrayList<CityServicChild> getEnterpriseService() {
        return enterpriseService;
    }

    public ArrayList<QYBanShi> getEnterpriseItem() {
        return enterpriseItem;
    }

    public ArrayList<QYNotice> getNotice() {
        return notice;
    }

    public class Enterprise implements Serializable{
        String account;
        String phone;

        public String getAccount() {
            return account;
        }

        public String getPhone() {
            return phone;
        }
    }

}
