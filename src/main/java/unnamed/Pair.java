/*
 * Holds two integers given at construction; the parent table argument is not stored.
 */
package unnamed;

// Pair of integers
public final class Pair {
    public int first;
    public int second;

    public Pair(PairTable parent, int first, int second) {
        this.first = first;
        this.second = second;
    }
}
