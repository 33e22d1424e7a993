/*
 * Two lookups: by a WizardResourceKey, or by the raw bundle key string it names.
 */
package com.mathworks.wizard;

import com.mathworks.wizard.resources.WizardResourceKey;

/**
 * Looks texts up in the wizard's resource bundle. With params the text is a MessageFormat
 * pattern filled with them; without, it is returned as it stands.
 */
public interface ResourceRetriever {
    String getResource(WizardResourceKey key, Object... params);

    String getResource(String key, Object... params);
}
