/*
 * Converts objects to and from JSON through one shared Gson instance, and turns JSON text into a
 * gzip-compressed Base64 string and back. Every parse overload logs a failure and returns null, so
 * callers must check for null rather than catch exceptions. decompressJson undoes compressJson: it
 * Base64-decodes, then gunzips.
 */
package com.cyrerio.statusstorysaver.util;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class JsonUtils {

    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    /**
     * Throwing here also blocks creating an instance through reflection.
     */
    private JsonUtils() {
        throw new AssertionError("No Instances");
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    public static JsonElement toJsonTree(Object src) {
        return GSON.toJsonTree(src);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return GSON.fromJson(json, classOfT);
        } catch (Exception e) {
            Log.e("JsonParseError for:-> ", json, e);
            return null;
        }
    }

    /**
     * A TypeToken keeps generic element types, such as a list of a model class, which a plain
     * Class argument erases.
     */
    public static <T> T fromJson(String json, TypeToken<T> typeOfT) {
        try {
            return GSON.fromJson(json, typeOfT.getType());
        } catch (Exception e) {
            Log.e("JsonParseError for:-> ", json, e);
            return null;
        }
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        try {
            return GSON.fromJson(json, typeOfT);
        } catch (Exception e) {
            Log.e("JsonParseError for :-> ", json, e);
            return null;
        }
    }

    public static <T> T fromJson(JsonElement json, Type typeOfT) {
        try {
            return GSON.fromJson(json, typeOfT);
        } catch (Exception e) {
            Log.e("JsonParseError for :-> ", json.toString(), e);
            return null;
        }
    }

    /**
     * Gzips the string's bytes in the platform default charset, then Base64-encodes them;
     * Base64.DEFAULT inserts line breaks. On failure the input comes back uncompressed.
     */
    public static String compressJson(String jsonBlob) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream zipStream = new GZIPOutputStream(bos);
            zipStream.write(jsonBlob.getBytes());
            // Closing writes the gzip trailer, so bos must not be read before this line.
            zipStream.close();
            return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
            return jsonBlob;
        }
    }

    /**
     * Reads the gunzipped text as UTF-8 line by line and joins the lines without their
     * terminators, so pretty-printed JSON comes back on one line. Returns null on an I/O error,
     * such as input that is not gzip data.
     */
    public static String decompressJson(final String compressedTxt) {
        String outStr;
        try {
            byte[] bytes = Base64.decode(compressedTxt, Base64.DEFAULT);
            GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(bytes));
            BufferedReader bf = new BufferedReader(new InputStreamReader(gis, StandardCharsets.UTF_8));
            String line;
            outStr = "";
            while ((line = bf.readLine()) != null) {
                outStr += line;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return outStr;
    }
}
