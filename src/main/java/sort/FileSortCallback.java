package sort;

/** Receives the sort order (SortOrderUtils.DEFAULT .. SIZE_DESC) chosen in the sort dialog. */
public interface FileSortCallback {
    void onSortOrderChosen(int order);
}
