package wfx.recycler;

import fr.mivaro.quoty.data.model.EmptyItem;

/**
 * A list row that the user can select. The selection is client-side only, so Gson skips it.
 */
public class SelectableItem extends EmptyItem {

    private transient boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void toggleSelected() {
        selected = !selected;
    }
}
