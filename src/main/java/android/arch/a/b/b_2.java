/*
 * Keeps key/value pairs as c_2 nodes in a doubly linked list in insertion order, with keys matched
 * by equals in a linear scan, so lookups and removals take time proportional to the size. a(K,V)
 * inserts only when the key is absent and never replaces an existing value. Each iterator handed
 * out is put in a WeakHashMap, and b(K) calls a_ on each registered iterator before unlinking a
 * node so it can step past that node. Iterators that are no longer referenced can drop out of the
 * weak map once collected.
 */
package android.arch.a.b;

import android.support.annotation.RestrictTo;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Insertion-ordered linked map whose iterators stay valid while entries are removed.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class b_2<K, V> implements Iterable<Map.Entry<K, V>> {
    // first node
    private c_2<K, V> a;
    // last node
    private c_2<K, V> b;
    // live iterators that are told about removed nodes
    private WeakHashMap<f_2<K, V>, Boolean> c = new WeakHashMap<>();
    // number of entries
    private int d = 0;

    // linear search for the node holding the given key
    protected c_2<K, V> a(K key) {
        // Walks forward from the head through each node's c link until the key is found or the
        // list ends.
        for(c_2<K, V> node = this.a; node != null; node = node.c) {
            if(node.a.equals(key)) {
                return node;
            }
        }

        return null;
    }

    /**
     * Returns the existing value and leaves it untouched when the key is present; returns null
     * after inserting, so a null result means the pair was added.
     */
    public V a(K key, V value) {
        c_2<K, V> existing = this.a(key);
        if(existing != null) {
            return existing.b;
        } else {
            this.b(key, value);
            return null;
        }
    }

    // appends a new node at the end
    protected c_2<K, V> b(K key, V value) {
        c_2<K, V> node = new c_2<>(key, value);
        // The count grows before linking, so it matches the list once this method returns.
        ++this.d;
        // In an empty list the new node becomes both head and tail.
        if(this.b == null) {
            this.a = node;
            this.b = this.a;
            return node;
        } else {
            // Otherwise it is linked after the current tail and becomes the new tail.
            this.b.c = node;
            node.d = this.b;
            this.b = node;
            return node;
        }
    }

    /**
     * Removes the key's node and returns its value, or returns null with nothing changed when the
     * key is absent.
     */
    public V b(K key) {
        c_2<K, V> node = this.a(key);
        if(node == null) {
            return null;
        } else {
            --this.d;
            // Iterators are told before the links change, so they can still follow the removed
            // node's c and d links to move off it.
            if(!this.c.isEmpty()) {
                Iterator<f_2<K, V>> listeners = this.c.keySet().iterator();

                while(listeners.hasNext()) {
                    f_2<K, V> listener = listeners.next();
                    listener.a_(node);
                }
            }

            // With no previous node the removed node was the head, so the head moves to its
            // successor; the tail is handled the same way below.
            if(node.d != null) {
                node.d.c = node.c;
            } else {
                this.a = node.c;
            }

            if(node.c != null) {
                node.c.d = node.d;
            } else {
                this.b = node.d;
            }

            // Clearing the removed node's links keeps it from leading anywhere if an entry
            // returned earlier is held on to.
            node.c = null;
            node.d = null;
            return node.b;
        }
    }

    public int a() {
        return this.d;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        a_2<K, V> ascending = new a_2<>(this.a, this.b);
        // Only the keys of the weak map matter; the Boolean value is never read.
        this.c.put(ascending, Boolean.valueOf(false));
        return ascending;
    }

    public Iterator<Map.Entry<K, V>> b() {
        // The descending iterator starts at the tail and stops after the head.
        b_3<K, V> descending = new b_3<>(this.b, this.a);
        this.c.put(descending, Boolean.valueOf(false));
        return descending;
    }

    /**
     * d_2 is an inner class, so it reads the head of this map each time and sees entries appended
     * after it was made.
     */
    public b_2<K, V>.d_2 c() {
        d_2 addingIterator = new d_2();
        this.c.put(addingIterator, Boolean.valueOf(false));
        return addingIterator;
    }

    public Map.Entry<K, V> d() {
        return this.a;
    }

    public Map.Entry<K, V> e() {
        return this.b;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof b_2)) {
            return false;
        } else {
            b_2 otherMap = (b_2) other;
            // Sizes are compared first, so maps of different length fail without walking either
            // list.
            if(this.a() != otherMap.a()) {
                return false;
            } else {
                Iterator<Map.Entry<K, V>> iterator = this.iterator();
                Iterator otherIterator = otherMap.iterator();

                while(iterator.hasNext() && otherIterator.hasNext()) {
                    Map.Entry<K, V> entry = iterator.next();
                    Object otherEntry = otherIterator.next();
                    // Entries are compared pairwise in order using c_2.equals, so [x=1, y=2] and
                    // [y=2, x=1] are not equal even though they hold the same pairs.
                    if(entry == null && otherEntry != null || entry != null && !entry.equals(otherEntry)) {
                        return false;
                    }
                }

                // Equal only when both walks end together.
                return !iterator.hasNext() && !otherIterator.hasNext();
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator<Map.Entry<K, V>> iterator = this.iterator();

        while(iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if(iterator.hasNext()) {
                builder.append(", ");
            }
        }

        builder.append("]");
        return builder.toString();
    }

    // list node: a is the key, b the value, c the next node, d the previous node
    static class c_2<K, V> implements Map.Entry<K, V> {
        c_2<K, V> c;
        c_2<K, V> d;
        final K a;
        final V b;

        c_2(K key, V value) {
            this.a = key;
            this.b = value;
        }

        public K getKey() {
            return this.a;
        }

        public V getValue() {
            return this.b;
        }

        public V setValue(V value) {
            // Values are final; a(K,V) also refuses to replace one, so changing a value means
            // removing the key and adding it again.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public String toString() {
            return this.a + "=" + this.b;
        }

        public boolean equals(Object other) {
            if(other == this) {
                return true;
            } else if(!(other instanceof c_2)) {
                return false;
            } else {
                c_2 otherNode = (c_2) other;
                // Two nodes are equal only when both key and value are equal by equals.
                return !this.a.equals(otherNode.a)?false:this.b.equals(otherNode.b);
            }
        }
    }

    // notified before a node is unlinked
    interface f_2<K, V> {
        void a_(c_2<K, V> node);
    }

    // iterator that also returns entries appended after it was created
    private class d_2 implements f_2<K, V>, Iterator {
        /**
         * b is the node last returned; c stays true until the first next, so the iterator starts
         * from the head as it is at that moment.
         */
        private c_2<K, V> b;
        private boolean c = true;

        public Object next() {
            return this.a();
        }

        public void a_(c_2<K, V> node) {
            // If the current node is removed, the iterator steps back to its predecessor so the
            // next call follows that node's c link to the removed node's successor; when there is
            // no predecessor, c is set again and iteration restarts from the new head.
            if(node == this.b) {
                this.b = this.b.d;
                this.c = this.b == null;
            }

        }

        public boolean hasNext() {
            // Before the first step anything is left only if the map has a head; after that only
            // if the current node has a successor, which is how nodes appended to the tail are
            // still reached.
            return this.c?b_2.this.a != null:this.b != null && this.b.c != null;
        }

        public Map.Entry<K, V> a() {
            if(this.c) {
                this.c = false;
                this.b = b_2.this.a;
            } else {
                this.b = this.b != null?this.b.c:null;
            }

            return this.b;
        }
    }

    private static class b_3<K, V> extends e_2<K, V> {
        b_3(c_2<K, V> start, c_2<K, V> end) {
            super(start, end);
        }

        /**
         * For b_3 a step forward follows the previous link, so it walks from tail to head.
         */
        c_2<K, V> a(c_2<K, V> node) {
            return node.d;
        }

        c_2<K, V> b(c_2<K, V> node) {
            return node.c;
        }
    }

    static class a_2<K, V> extends e_2<K, V> {
        a_2(c_2<K, V> start, c_2<K, V> end) {
            super(start, end);
        }

        /**
         * For a_2 a step forward follows the next link, so it walks from head to tail.
         */
        c_2<K, V> a(c_2<K, V> node) {
            return node.c;
        }

        c_2<K, V> b(c_2<K, V> node) {
            return node.d;
        }
    }

    // walks from b towards a; a(node) steps forward, b(node) steps backward
    private abstract static class e_2<K, V> implements f_2<K, V>, Iterator {
        /**
         * a is the last node to return and b the next one; both move when those nodes are removed.
         */
        c_2<K, V> a;
        c_2<K, V> b;

        public Object next() {
            return this.a();
        }

        /**
         * The node to start from goes into b and the end boundary into a.
         */
        e_2(c_2<K, V> start, c_2<K, V> end) {
            this.a = end;
            this.b = start;
        }

        public boolean hasNext() {
            return this.b != null;
        }

        /**
         * If the removed node is both the end and the next node, iteration stops; a removed end
         * moves one step back, and a removed next node is replaced by its successor. For example,
         * walking x, y, z with y next, removing y makes z next.
         */
        public void a_(c_2<K, V> node) {
            if(this.a == node && node == this.b) {
                this.b = null;
                this.a = null;
            }

            if(this.a == node) {
                this.a = this.b(this.a);
            }

            if(this.b == node) {
                this.b = this.b();
            }

        }

        private c_2<K, V> b() {
            // Returns null once b reaches the end node a, so the end node is returned and then
            // iteration stops.
            if(this.b != this.a && this.a != null) {
                return this.a(this.b);
            }
            return null;
        }

        /**
         * Returns the current node and then advances, giving null after the end.
         */
        public Map.Entry<K, V> a() {
            c_2<K, V> result = this.b;
            this.b = this.b();
            return result;
        }

        abstract c_2<K, V> a(c_2<K, V> node);

        abstract c_2<K, V> b(c_2<K, V> node);
    }
}
