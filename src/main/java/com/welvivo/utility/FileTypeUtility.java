/*
 * Identifies a file's real type from its leading bytes, not from its name. getFileType calls
 * detectFileType, which reads up to 50 bytes from the file. matchFileTypeSignature converts those
 * bytes to hex with toHexString and returns the key of the first table entry whose value is a
 * prefix of that hex. The table is static, filled once when the class loads, and shared by all
 * callers.
 */
package com.welvivo.utility;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 从文件名后获取的后缀名有可能不正确, 这个类通过读取文件头特征码判断文件的真实类型
 */
public class FileTypeUtility {

    /** 文件头和特征码 */
    public static final Map<String, String> hexSignatures
            = new HashMap<String, String>();

    static {
        // Fills the table when the class loads, so it is complete before any lookup.
        initSignatures();
    }

    /**
     * Each value is an uppercase hex prefix. xls and doc share one value, as do eps and ps, so for
     * those files the key that comes back depends on HashMap iteration order.
     */
    private static void initSignatures() {
        hexSignatures.put("jpg", "FFD8FF");
        hexSignatures.put("png", "89504E47");
        hexSignatures.put("gif", "47494638");
        hexSignatures.put("tif", "49492A00");
        hexSignatures.put("bmp", "424D");
        hexSignatures.put("dwg", "41433130");
        hexSignatures.put("html", "68746D6C3E");
        hexSignatures.put("rtf", "7B5C727466");
        hexSignatures.put("xml", "3C3F786D6C");
        hexSignatures.put("zip", "504B0304");
        hexSignatures.put("rar", "52617221");
        hexSignatures.put("psd", "38425053");
        hexSignatures.put("eml", "44656C69766572792D646174653A");
        hexSignatures.put("dbx", "CFAD12FEC5FD746F");
        hexSignatures.put("pst", "2142444E");
        hexSignatures.put("xls", "D0CF11E0");
        hexSignatures.put("doc", "D0CF11E0");
        hexSignatures.put("mdb", "5374616E64617264204A");
        hexSignatures.put("wpd", "FF575043");
        hexSignatures.put("eps", "252150532D41646F6265");
        hexSignatures.put("ps", "252150532D41646F6265");
        hexSignatures.put("pdf", "255044462D312E");
        hexSignatures.put("qdf", "AC9EBD8F");
        hexSignatures.put("pwl", "E3828596");
        hexSignatures.put("wav", "57415645");
        hexSignatures.put("avi", "41564920");
        hexSignatures.put("ram", "2E7261FD");
        hexSignatures.put("rm", "2E524D46");
        hexSignatures.put("mpg", "000001BA");
        hexSignatures.put("mov", "6D6F6F76");
        hexSignatures.put("asf", "3026B2758E66CF11");
        hexSignatures.put("mid", "4D546864");
    }

    /**
     * 读取文件头判断类型, 可识别时返回filePath中的扩展名(不含dot), 否则返回null
     */
    public static String getFileType(String filePath) {
        String extName = detectFileType(new File(filePath));
        if (extName != null && extName.length() > 0) {
            int index = filePath.lastIndexOf('.');
            // A dot counts only if it comes after the last separator. "/data/a.jpeg" returns
            // "jpeg", while "/data/v1.2/file" keeps the detected key because its dot sits before
            // the final "/". With no dot at all, index is -1 and the detected key is kept.
            if (index > filePath.lastIndexOf(File.separatorChar)) {
                extName = filePath.substring(index + 1);
            }
        }
        return extName;
    }

    /**
     * 判断文件类型, 可识别*jpg, *.png, *.gif,
     *  *.tif, *.bmp, *.dwg, *.html, *.rtf, *.xml,
     *  *.zip, *.rar, *.psd, *.eml, *.dbx, *.pst,
     *  *.xls, *.doc, *.mdb, *.wpd, *.eps, *.ps,
     *  *.pdf, *.qdf, *.pwl, *.wav, *.avi, *.ram,
     *  *.rm, *.mpg, *.mov, *.asf, *.mid
     */
    private static String detectFileType(File file) {
        // Stays null when the file cannot be opened or read, or when no signature matches.
        String fileName = null;
        InputStream stream = null;
        try {
            // In a short file the unread slots stay 0, so the hex string always spans 50 bytes.
            byte[] array = new byte[50];
            stream = new FileInputStream(file);
            stream.read(array);
            fileName = matchFileTypeSignature(array);
        } catch (IOException e) {
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileName;
    }

    /**
     * 根据文件头特征码匹配常见的文件类型
     */
    @SuppressLint("DefaultLocale")
    private static String matchFileTypeSignature(byte[] b) {
        // toHexString produces lowercase digits, so the string is uppercased before the prefix
        // test against the uppercase table values; the first matching entry wins.
        if (toHexString(b) != null) {
            String hexString = String.valueOf(toHexString(b));
            for (Map.Entry<String, String> e : hexSignatures.entrySet()) {
                String hexSignature = e.getValue();
                if (hexString.toUpperCase().startsWith(hexSignature)) {
                    return e.getKey();
                }
            }
        }
        return null;
    }

    private static String toHexString(byte[] b) {
        StringBuilder builder = new StringBuilder();
        String hexString = null;
        if (b != null && b.length > 0) {
            for (int i = 0; i < b.length; i++) {
                // Masking with 0xFF turns a negative byte into 0-255, so -1 becomes 255 and prints
                // "ff". A one-digit result such as "a" for 10 is padded to "0a", so every byte
                // yields exactly two characters.
                String hex = Integer.toHexString(b[i] & 0xFF);
                if (hex.length() < 2) {
                    builder.append(0);
                }
                builder.append(hex);
            }
            hexString = builder.toString();
        }
        return hexString;
    }
}
