package app.shared.core.ui.items.model;

/** Marks the row of the album page that shows the album's works. */
public class WorksHeaderItem {
}
