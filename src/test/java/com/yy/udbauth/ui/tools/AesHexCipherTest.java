/*
 * Checks that AesHexCipher output differs from the text, decrypts back under the same password,
 * and does not repeat for repeated plaintext blocks.
 */
package com.yy.udbauth.ui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** Text encrypted under a password comes back from decrypt under the same password. */
public class AesHexCipherTest {

    @Test
    public void encryptHidesTextAndDecryptGivesItBack() {
        String hex = AesHexCipher.encrypt("secret", "hello world");
        assertNotEquals("hello world", hex);
        assertEquals("hello world", AesHexCipher.decrypt("secret", hex));
    }

    @Test
    public void equalTextBlocksGiveDifferentCipherBlocks() {
        String hex = AesHexCipher.encrypt("secret", "abcdefghijklmnopabcdefghijklmnop");
        // Each 32 hex characters hold one 16-byte block and the input is two identical 16-byte
        // blocks, so equal neighbouring chunks would mean each block was encrypted on its own.
        for (int i = 32; i + 32 <= hex.length(); i += 32) {
            assertNotEquals(hex.substring(i - 32, i), hex.substring(i, i + 32));
        }
        assertEquals("abcdefghijklmnopabcdefghijklmnop", AesHexCipher.decrypt("secret", hex));
    }
}
