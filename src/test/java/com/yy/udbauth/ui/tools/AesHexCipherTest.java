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
}
