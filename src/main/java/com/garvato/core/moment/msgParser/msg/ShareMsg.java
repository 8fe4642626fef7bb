/*
 * Share message whose msgs array survives Java serialization through private writeObject and
 * readObject hooks, and whose getType returns the public constant "share".
 */
package com.garvato.core.moment.msgParser.msg;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ShareMsg extends BaseMsg implements Msg {
    public static final String TYPE = "share";

    public String type;
    /**
     * JSONArray is not Serializable, so it is written as its JSON text and parsed back.
     */
    public transient JSONArray msgs;

    @Override
    public String getType() {
        return TYPE;
    }

    /**
     * defaultWriteObject runs first so readObject's defaultReadObject consumes the same fields
     * before reading the extra string.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // A null array is written as a null object, so reading restores null rather than an empty
        // array.
        out.writeObject(msgs == null ? null : msgs.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json = (String) in.readObject();
        try {
            msgs = json == null ? null : new JSONArray(json);
        } catch (JSONException e) {
            // Malformed JSON becomes InvalidObjectException, an IOException, so it fits
            // readObject's declared exceptions.
            throw new InvalidObjectException(e.getMessage());
        }
    }
}
