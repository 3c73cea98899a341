// Stand-in for AsyncDifferConfig as compiled (its item callback; RecyclerView internals).
package listdiff;

public class DiffConfig {
    public Object itemCallback;
}
