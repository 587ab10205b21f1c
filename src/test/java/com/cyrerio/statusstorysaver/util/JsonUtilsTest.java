/*
 * Checks that a LocalFile and a list of them survive JsonUtils round trips through each fromJson
 * form. It also checks that malformed or mismatched input gives null instead of an exception. A
 * second test covers compressJson together with decompressJson.
 */
package com.cyrerio.statusstorysaver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.cyrerio.statusstorysaver.model.LocalFile;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    /**
     * An anonymous subclass, so the list's element type survives erasure and can be read back with
     * getType.
     */
    private static final TypeToken<List<LocalFile>> LIST = new TypeToken<List<LocalFile>>() {
    };

    @Test
    public void jsonComesBackThroughEachFromJsonFormAndBadInputGivesNull() {
        LocalFile file = new LocalFile();
        file.setFile("/StatusStorySaver/a.jpg");
        file.setBusiness(true);
        String json = JsonUtils.toJson(file);
        assertEquals("/StatusStorySaver/a.jpg", JsonUtils.fromJson(json, LocalFile.class).getFile());
        List<LocalFile> list = JsonUtils.fromJson("[" + json + "]", LIST);
        assertTrue(list.get(0).isBusiness());
        Type type = LIST.getType();
        List<LocalFile> fromString = JsonUtils.fromJson("[" + json + "]", type);
        assertEquals("/StatusStorySaver/a.jpg", fromString.get(0).getFile());
        List<LocalFile> fromTree = JsonUtils.fromJson(JsonUtils.toJsonTree(list), type);
        assertTrue(fromTree.get(0).isBusiness());

        // These cases return null: truncated JSON, an object where a list is expected, a number as
        // a list element, and a JSON string tree read as a list.
        assertNull(JsonUtils.fromJson("{\"file\":", LocalFile.class));
        assertNull(JsonUtils.fromJson("{}", LIST));
        assertNull(JsonUtils.fromJson("[1]", type));
        assertNull(JsonUtils.fromJson(new JsonPrimitive("a.jpg"), type));
    }

    @Test
    public void compressedJsonComesBackAndOtherBase64GivesNull() {
        String json = "{\"file\":\"/StatusStorySaver/a.jpg\",\"business\":true}";
        assertEquals(json, JsonUtils.decompressJson(JsonUtils.compressJson(json)));
        // Plain Base64 of uncompressed text is valid Base64 but not compressJson output, so it
        // must decode to null.
        String notGzip = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        assertNull(JsonUtils.decompressJson(notGzip));
    }
}
