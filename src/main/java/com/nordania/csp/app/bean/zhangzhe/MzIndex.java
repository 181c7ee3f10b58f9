/*
 * Holds an int status, two strings, and two lists, advnced and canteen, of inner-class records
 * that share the name, pic and key fields.
 */
package com.nordania.csp.app.bean.zhangzhe;

import java.io.Serializable;
import java.util.ArrayList;

public class MzIndex implements Serializable {

    int status;
    String imageRootPath;
    String index_pic;
    ArrayList<AdvncedBean> advnced;
    ArrayList<CanteenBean> canteen;

    public int getStatus() {
        return status;
    }

    public String getImageRootPath() {
        return imageRootPath;
    }

    public String getIndex_pic() {
        return index_pic;
    }

    public ArrayList<AdvncedBean> getAdvnced() {
        return advnced;
    }

    public ArrayList<CanteenBean> getCanteen() {
        return canteen;
    }

    public class AdvncedBean implements Serializable {

        String name;
        String pic;
        String key;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Declares nothing, so each CanteenBean carries exactly the name, pic and key of AdvncedBean;
     * it is still an inner class and needs an enclosing MzIndex.
     */
    public class CanteenBean extends AdvncedBean {
    }
}
