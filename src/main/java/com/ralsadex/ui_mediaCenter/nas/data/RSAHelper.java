/*
 * RSA-encrypts strings with a Base64 X.509 public key and returns single-line Base64 text.
 * nativePubKey is the shared static key that NASDataManager fills during key exchange and passes
 * back in when encrypting credentials.
 */
package com.ralsadex.ui_mediaCenter.nas.data;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class RSAHelper {

    private static final String RSA = "RSA";
    /**
     * getPublicKey and getPrivateKey read entries 0 and 1 of this map, returning null when an
     * entry is absent.
     */
    private static Map<Integer,String> keyMap = new HashMap<Integer,String>();
    public static String nativePubKey = "";
    
    public static String getPublicKey() {
        return keyMap.get(0);
    }


    public static String getPrivateKey() {
        return keyMap.get(1);
    }
    
    public static String encrypt(String source, String publicKey) throws Exception { 
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(publicKey,Base64.DEFAULT));  
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        RSAPublicKey key = (RSAPublicKey) keyFactory.generatePublic(keySpec);  
        // PKCS#1 v1.5 padding caps the input at the key size minus 11 bytes, for example 245 bytes
        // with a 2048-bit key; longer input makes doFinal throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");  
        cipher.init(Cipher.ENCRYPT_MODE, key);  
        byte[] b = source.getBytes("UTF-8");
        byte[] b1 = cipher.doFinal(b);  
        // Base64.DEFAULT wraps lines every 76 characters, so newlines are removed to send one
        // unbroken string.
        return Base64.encodeToString(b1, Base64.DEFAULT).replace("\n","");
    }


}
