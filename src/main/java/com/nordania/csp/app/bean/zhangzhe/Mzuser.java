/*
 * Subclass of ZhangZheInfo that adds no members, giving that data a separate type.
 */
package com.nordania.csp.app.bean.zhangzhe;

public class Mzuser extends ZhangZheInfo {
}
