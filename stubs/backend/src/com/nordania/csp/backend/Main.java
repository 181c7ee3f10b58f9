/* Stand-in for the app's server (not available): starts it alone.
 * java -cp <out>:<gson.jar> com.nordania.csp.backend.Main [port] [dir with data.json and rsa_private_key.pem] */
package com.nordania.csp.backend;

import java.io.File;

public class Main {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Backend b = args.length > 1 ? Backend.start(port, new File(args[1])) : Backend.start(port);
        System.out.println(b.url());
    }
}
