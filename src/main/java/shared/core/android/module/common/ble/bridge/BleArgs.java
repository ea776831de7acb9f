package shared.core.android.module.common.ble.bridge;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.UUID;

/**
 * A request's arguments: [address], then service and characteristic UUIDs, then the bytes to
 * write.
 */
public class BleArgs {
    private final JSONArray array;

    public BleArgs(JSONArray array) {
        this.array = array;
    }

    String getAddress() throws JSONException {
        return array.getString(0);
    }

    UUID getService() throws JSONException {
        return UUID.fromString(array.getString(1));
    }

    UUID getCharacteristic() throws JSONException {
        return UUID.fromString(array.getString(2));
    }

    /**
     * JSONArray.put(Object) keeps the byte[] itself.
     */
    byte[] getValue() throws JSONException {
        return (byte[]) array.get(3);
    }
}
