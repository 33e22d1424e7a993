/*
 * Generic product-selection model over items of type T: it lists available items, changes
 * selection per item or in bulk, answers queries about the selection, and accepts WizardObserver
 * registrations.
 */
package com.mathworks.wizard.model;

import com.mathworks.wizard.WizardObserver;

import java.util.Collection;

public interface ProductModel<T> {
    Collection<T> getAvailable();

    boolean anySelected();

    void toggleSelectAll();

    void toggleSelect(T value);

    boolean isAnyControllingProductSelected();

    boolean isAnyDownloadableProductAvailable();

    void setSelected(T value, boolean select);

    void selectAllLatest();

    void selectAllLocal();

    void addObserver(WizardObserver wizardObserver);

    boolean multipleProductVersionsAvailable();

    boolean isAnyLocalProductAvailable();
}
