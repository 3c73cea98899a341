// Stand-in for AsyncListDiffer's internal diff input (lists and config; RecyclerView internals).
package diff;

import java.util.List;

public class DiffData {
    public List<?> oldList;
    public List<?> newList;
    public Object config;
}
