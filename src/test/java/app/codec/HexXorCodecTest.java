package app.codec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HexXorCodecTest {

    @Test
    public void encodesEachByteAndDecodesItBack() {
        // 'm' = 0x6d: nibbles swapped to 0xd6, then the low nibble XORed with key 1 -> "d7".
        assertEquals("d7", HexXorCodec.encodeHex("m"));
        // The non-ASCII name makes the round trip cover more than single-byte text.
        String query = "m=signup&mode=uuid&lang=zh&name=电话";
        String hex = HexXorCodec.encodeHex(query);
        // Encoded output must be all lowercase hex.
        assertEquals(hex.toLowerCase(), hex);
        assertEquals(query, HexXorCodec.decodeHex(hex));
    }
}
