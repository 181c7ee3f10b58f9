/*
 * Reuses the four read-only strings of SurroundingCanteen under a separate type.
 */
package com.nordania.csp.app.bean.zhangzhe;

public class ShiTang extends SurroundingCanteen {
}
