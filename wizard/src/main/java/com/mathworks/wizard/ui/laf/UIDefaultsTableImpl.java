/*
 * Keeps a map of first originals beside the live UIManager defaults; reads go straight to
 * UIManager.
 */
package com.mathworks.wizard.ui.laf;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.UIManager;

/**
 * Works on the UIManager defaults. A key that had no value is removed again on undo.
 */
final class UIDefaultsTableImpl implements UIDefaultsTable {

    private final Map<String, Object> originals = new LinkedHashMap<>();

    @Override
    public Object getProperty(String key) {
        return UIManager.get(key);
    }

    @Override
    public void setProperty(String key, Object value) {
        // Example: setting key A to 1 and then to 2 keeps A's value from before the first set;
        // undo puts that value back, not 1.
        if (!originals.containsKey(key)) {
            originals.put(key, UIManager.get(key));
        }
        UIManager.put(key, value);
    }

    @Override
    public void undo() {
        for (Map.Entry<String, Object> original : originals.entrySet()) {
            UIManager.put(original.getKey(), original.getValue());
        }
        // Clearing lets a second undo do nothing, and a later set records its originals afresh.
        originals.clear();
    }
}
