/*
 * Reversibly scrambles text into lowercase hex. For each UTF-8 byte, the low nibble becomes the
 * high nibble, and the high nibble XORed with a key of i % 7 + 1 becomes the low one. decodeHex
 * undoes this two characters per byte, so "a=1" encodes to "17d110" and decodes back. Any
 * exception yields an empty string.
 */
package app.codec;

public class HexXorCodec {

    public static String encodeHex(String text) {
        try {
            StringBuffer sb = new StringBuffer();

            byte[] bytes = text.getBytes("utf-8");

            byte b, b0, b1;

            for (int i = 0, len = bytes.length; i < len; i++) {
                b0 = (byte) ((i % bytes.length) % 7 + 1);
                b1 = bytes[i];

                b = (byte) (((b1 << 4) & 0xFF) ^ ((b0 ^ ((b1 >> 4) & 0xf))));

                // 高半字节为0时补齐两位十六进制
                if ((b & 0xf0) == 0) sb.append('0');

                sb.append(Integer.toHexString(b & 0xff));
            }

            return sb.toString();

        } catch (Exception e) {
            e.printStackTrace();

            return "";
        }
    }

    public static String decodeHex(String hexText) {
        try {

            byte[] bytes = hexText.getBytes();

            byte[] result = new byte[bytes.length >> 1];

            byte b, b0, b1;

            for (int i = 0, index = 0, len = bytes.length; i < len; i += 2, index += 1) {
                // Gives the same key sequence as encoding, because index always stays below len.
                b0 = (byte) ((index % len) % 7 + 1);
                b1 = bytes[i];

                // Expects lowercase digits as encodeHex emits; an odd-length input throws on i + 1
                // and returns "".
                if (b1 >= '0' && b1 <= '9') b1 = (byte) (b1 - '0');
                else b1 = (byte) (b1 - 'a' + 10);

                b = b1;

                b1 = bytes[i + 1];

                if (b1 >= '0' && b1 <= '9') b1 = (byte) (b1 - '0');
                else b1 = (byte) (b1 - 'a' + 10);

                b ^= ((b0 & 0x0F) ^ b1) << 4;

                result[index] = b;
            }

            return new String(result, "utf-8");

        } catch (Exception e) {
            e.printStackTrace();

            return "";
        }
    }
}
