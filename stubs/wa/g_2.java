// Stand-in for a Firestore local-store protobuf message (obfuscated wa.g_2: Target; Firestore is not served)
package wa;

import java.util.ArrayList;

public class g_2 {
    public enum TargetType {
        QUERY, DOCUMENTS, PIPELINE_QUERY
    }

    public enum Direction {
        DIRECTION_UNSPECIFIED, ASCENDING, DESCENDING
    }

    public int J() {
        return 0;
    }

    public Object I() {
        return null;
    }

    public Object D() {
        return null;
    }

    public Object H() {
        return null;
    }

    public long E() {
        return 0L;
    }

    /**
     * Always QUERY here; protobuf reports whichever oneof case is set.
     */
    public TargetType K() {
        return TargetType.QUERY;
    }

    public PipelineTarget F() {
        return new PipelineTarget();
    }

    public DocumentsTarget C() {
        return new DocumentsTarget();
    }

    public QueryTarget G() {
        return new QueryTarget();
    }

    public static class PipelineTarget {
        public int v() {
            return 1;
        }

        public Holder w() {
            return new Holder();
        }
    }

    public static class Holder {
        public Pipeline v() {
            return new Pipeline();
        }
    }

    public static class Pipeline {
        public Iterable<Object> v() {
            return new ArrayList<>();
        }
    }

    public static class DocumentsTarget {
        public int w() {
            return 1;
        }

        public Object v() {
            return "";
        }
    }

    public static class QueryTarget {
        public Object w() {
            return "";
        }

        public StructuredQuery x() {
            return new StructuredQuery();
        }
    }

    public static class StructuredQuery {
        public int C() {
            return 0;
        }

        public From B() {
            return new From();
        }

        public boolean L() {
            return false;
        }

        public Object H() {
            return null;
        }

        public int F() {
            return 0;
        }

        public Order E(int index) {
            return new Order();
        }

        public boolean J() {
            return false;
        }

        public Limit D() {
            return new Limit();
        }

        public boolean K() {
            return false;
        }

        public Cursor G() {
            return new Cursor();
        }

        public boolean I() {
            return false;
        }

        public Cursor A() {
            return new Cursor();
        }
    }

    public static class From {
        public boolean v() {
            return false;
        }

        public String w() {
            return "";
        }
    }

    public static class Order {
        public FieldRef w() {
            return new FieldRef();
        }

        /**
         * Always ASCENDING here; an unset protobuf direction reads as DIRECTION_UNSPECIFIED.
         */
        public Direction v() {
            return Direction.ASCENDING;
        }
    }

    public static class FieldRef {
        public String v() {
            return "";
        }
    }

    public static class Limit {
        public int v() {
            return 0;
        }
    }

    public static class Cursor {
        public Object a() {
            return null;
        }

        public boolean v() {
            return false;
        }
    }
}
