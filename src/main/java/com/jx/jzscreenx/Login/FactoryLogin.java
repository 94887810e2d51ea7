/*
 * Maps a login type to its ILogin implementation: Phone gives ImplPhone, Email gives ImplEmail,
 * anything else gives null, and a null type throws NullPointerException.
 */
package com.jx.jzscreenx.Login;

public class FactoryLogin {

    public static ILogin createApi(String apiType){

        ILogin iLogin = null ;

        if (apiType.equals("Phone")) {
            iLogin = new ImplPhone() ;
        }else if (apiType.equals("Email")) {
            iLogin = new ImplEmail() ;
        }
        return iLogin;
    }
}
