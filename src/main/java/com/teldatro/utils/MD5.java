/*
 * Computes MD5 digests of a file or a string and renders them as lowercase hexadecimal: two
 * characters per byte, so 32 characters for the 16-byte digest. Both digest methods share
 * toHexString for this rendering. Both turn a missing MD5 algorithm into a RuntimeException.
 */
package com.teldatro.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5
{

    private MD5()
    {
    }

    private final static char[] hexDigits = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * byte数组转十六进制字符串
     *
     * @param datas
     * @return
     */
    public static String toHexString(byte[] datas)
    {
        if (datas == null)
        {
            return "";
        }
        // 转换为16进制
        StringBuilder hexString = new StringBuilder(datas.length * 2);
        for (byte digest : datas)
        {
            // The high nibble comes first. For byte 0xAB (-85), -85 >> 4 is -6 because of sign
            // extension, and & 0x0F masks it to 10, giving 'a'. The low nibble 0x0B then gives
            // 'b'.
            hexString.append(hexDigits[(digest >> 4) & 0x0F]);
            hexString.append(hexDigits[digest & 0x0F]);
        }
        return hexString.toString();
    }

    public static String md5(File file) throws IOException
    {
        FileInputStream in = null;
        try
        {
            MessageDigest msgDigest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            FileChannel channel = in.getChannel();
            // The whole file, file.length() bytes, is mapped read-only and hashed in a single
            // update.
            MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            msgDigest.update(buffer);
            return toHexString(msgDigest.digest());
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new RuntimeException(e);
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (Throwable e)
                {
                    // A failure while closing is printed rather than thrown, so it cannot replace
                    // the returned hash or an exception already in flight.
                    e.printStackTrace();
                }
            }
        }
    }

    public static String md5(String password)
    {
        try
        {
            MessageDigest msgDigest = MessageDigest.getInstance("MD5");
            // Text is hashed as its UTF-8 bytes, so the result does not depend on the platform
            // charset. A null string throws NullPointerException here.
            byte[] bytes = password.getBytes(StandardCharsets.UTF_8);
            msgDigest.update(bytes);
            return toHexString(msgDigest.digest());
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new RuntimeException(e);
        }
    }
}
