/*
 * Holds one static, non-final string field that any class in this package can read or reassign.
 */
package christmas.watchvideo.freemoney.real;

class Constant {

    public  static  String admob_native = "ca-app-pub-0000000000000000/0000000000";
}
