/*
 * Keeps the products offered and those selected. The pages change the selection through
 * toggleSelect, setSelected and the select-all calls, and every change notifies the registered
 * observers. getSelected gives ExampleFileSystem, ExampleTask and the final page the selection in
 * catalogue order.
 */
package com.mathworks.wizard.workflow;

import com.mathworks.wizard.WizardObserver;
import com.mathworks.wizard.model.ProductModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Products by name with their sizes in MB, in a fixed order. The first product is the
 * controlling one. All are local, in one version, so Latest and Local both select everything.
 */
final class ExampleProductModel implements ProductModel<String> {
    /**
     * The catalogue shared by both workflows. LinkedHashMap keeps insertion order, so Core comes
     * first and is the product isAnyControllingProductSelected checks.
     */
    static final Map<String, Long> PRODUCTS = new LinkedHashMap<>();

    static {
        PRODUCTS.put("Core", 250L);
        PRODUCTS.put("Toolbox", 120L);
        PRODUCTS.put("Viewer", 40L);
    }

    /**
     * Either the whole catalogue, or the uninstaller's subset of installed products. It fixes both
     * what is offered and the order of getSelected.
     */
    private final Map<String, Long> sizes;
    // The space labels and the task read the selection from other threads.
    private final Collection<String> selected = new CopyOnWriteArrayList<>();
    /**
     * Observers are called synchronously, on whichever thread made the change.
     */
    private final List<WizardObserver> observers = new ArrayList<>();

    /**
     * Names in toSelect that are not available are ignored.
     */
    ExampleProductModel(final Map<String, Long> sizes, final Collection<String> toSelect) {
        this.sizes = sizes;
        for (String product : sizes.keySet()) {
            if (toSelect.contains(product)) {
                selected.add(product);
            }
        }
    }

    long getSize(final String product) {
        // Only for names in sizes, since the Long is unboxed.
        return sizes.get(product);
    }

    boolean isSelected(final String product) {
        return selected.contains(product);
    }

    /**
     * The selected products in the order of the available ones.
     */
    List<String> getSelected() {
        final List<String> result = new ArrayList<>();
        for (String product : sizes.keySet()) {
            if (selected.contains(product)) {
                result.add(product);
            }
        }
        return result;
    }

    public Collection<String> getAvailable() {
        return sizes.keySet();
    }

    public boolean anySelected() {
        return !selected.isEmpty();
    }

    public void toggleSelectAll() {
        // Fewer than all selected selects all; all selected clears the selection. For example, 2
        // of 3 selected gives 3, and 3 of 3 gives none.
        selectAll(selected.size() < sizes.size());
    }

    public void toggleSelect(final String product) {
        setSelected(product, !selected.contains(product));
    }

    public boolean isAnyControllingProductSelected() {
        // Always checks the catalogue's first name, Core, even when sizes is a subset without it.
        // In that case this stays false.
        return selected.contains(PRODUCTS.keySet().iterator().next());
    }

    public boolean isAnyDownloadableProductAvailable() {
        return false;
    }

    public void setSelected(final String product, final boolean select) {
        // Removing first keeps each name in the list at most once. The list's own order does not
        // matter, because getSelected reorders it.
        selected.remove(product);
        if (select) {
            selected.add(product);
        }
        // Observers are told even when the product's state did not change.
        notifyObservers();
    }

    public void selectAllLatest() {
        selectAll(true);
    }

    public void selectAllLocal() {
        selectAll(true);
    }

    public void addObserver(final WizardObserver wizardObserver) {
        observers.add(wizardObserver);
    }

    public boolean multipleProductVersionsAvailable() {
        return false;
    }

    public boolean isAnyLocalProductAvailable() {
        return true;
    }

    private void selectAll(final boolean select) {
        selected.clear();
        if (select) {
            selected.addAll(sizes.keySet());
        }
        // One notification for the whole change, not one per product.
        notifyObservers();
    }

    private void notifyObservers() {
        for (WizardObserver observer : observers) {
            observer.update();
        }
    }
}
