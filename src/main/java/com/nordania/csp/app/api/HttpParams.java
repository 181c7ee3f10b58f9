/*
 * Holds ten int constants, one through ten, each named after its number, with HTTP_NIGHT standing
 * for 9; they are declared out of numeric order.
 */
package com.nordania.csp.app.api;

public  class HttpParams {
    public final static  int HTTP_ONE=1;
    public final static  int HTTP_TWO=2;
    public final static  int HTTP_THREE=3;
    public final static  int HTTP_TEN=10;
    public final static  int HTTP_NIGHT=9;
    public final static  int HTTP_EIGHT=8;
    public final static  int HTTP_SEVEN=7;
    public final static  int HTTP_SIX=6;
    public final static  int HTTP_FIVE=5;
    public final static  int HTTP_FOUR=4;
}
