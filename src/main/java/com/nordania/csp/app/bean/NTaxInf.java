/*
 * Read-only record of five strings plus a list of NTaxInfItem entries, each entry carrying two
 * strings of its own.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NTaxInf implements Serializable {

    String pyM_St;
    String TAmt;
    String rmrk1;
    String rvPyUnt_Nm;
    String rv_Pyt_Unt_Py_M_Psn_Nm;
    /**
     * Null until assigned from outside the class; getLIST2 returns this same list, so callers
     * share it.
     */
    ArrayList<NTaxInfItem> LIST2;

    public String getPyM_St() {
        return pyM_St;
    }

    public String getTAmt() {
        return TAmt;
    }

    public String getRmrk1() {
        return rmrk1;
    }

    public String getRvPyUnt_Nm() {
        return rvPyUnt_Nm;
    }

    public String getRv_Pyt_Unt_Py_M_Psn_Nm() {
        return rv_Pyt_Unt_Py_M_Psn_Nm;
    }

    public ArrayList<NTaxInfItem> getLIST2() {
        return LIST2;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing NTaxInf, and serializing
     * it also writes that outer object.
     */
    public class NTaxInfItem implements Serializable {

        String fee_Itm_Prj_Nm;
        String fee_Itm_Prj_Amt;

        public String getFee_Itm_Prj_Nm() {
            return fee_Itm_Prj_Nm;
        }

        public String getFee_Itm_Prj_Amt() {
            return fee_Itm_Prj_Amt;
        }
    }
}
