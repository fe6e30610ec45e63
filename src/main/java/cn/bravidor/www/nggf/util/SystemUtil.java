package cn.bravidor.www.nggf.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL-decoding / -encoding (UTF-8) of the texts the server sends and receives encoded. Null stays null.
 */
public class SystemUtil {

    public static String decode2String(String str) throws UnsupportedEncodingException {
        return str == null ? null : URLDecoder.decode(str, "UTF-8");
    }

    public static String encode2String(String str) throws UnsupportedEncodingException {
        return str == null ? null : URLEncoder.encode(str, "UTF-8");
    }
}
