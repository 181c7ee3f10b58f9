/*
 * Top-level subclass of CaiLiaoEdit.PortBean that adds no members of its own.
 */
package com.nordania.csp.app.bean.zhangzhe;

import com.nordania.csp.app.bean.CaiLiaoEdit;

public class CheckStreet extends CaiLiaoEdit.PortBean {
}
