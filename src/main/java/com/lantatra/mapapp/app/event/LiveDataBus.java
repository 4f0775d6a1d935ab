package com.lantatra.mapapp.app.event;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * One MutableLiveData per key, created on first use; the key's users must agree on its type.
 */
public class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();
    /**
     * A plain HashMap with no locking, so with() must be called from a single thread.
     */
    private final Map<String, MutableLiveData<Object>> mBus = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> MutableLiveData<T> with(String key) {
        // Entries are never removed. Each key keeps its last value for the life of the process.
        MutableLiveData<Object> data = mBus.get(key);
        if (data == null) {
            data = new MutableLiveData<>();
            mBus.put(key, data);
        }
        // The double cast only silences the compiler. A mismatched T fails later, where the value
        // is read.
        return (MutableLiveData<T>) (MutableLiveData<?>) data;
    }
}
