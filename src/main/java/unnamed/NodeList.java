/*
 * A doubly linked list that only threads ListNode links and keeps head, tail and a count. The
 * nodes themselves carry the links, so a node can sit in only one list at a time.
 */
package unnamed;

public final class NodeList {
	/**
	 * The node must be in this list, because size is decremented whatever node is passed. The
	 * removed node keeps its own next and prev values.
	 */
	public final void unlink(ListNode node) {
		ListNode prev = node.prev;
		ListNode next = node.next;
		if (prev != null) {
			prev.next = next;
		}

		if (next != null) {
			next.prev = prev;
		}

		if (node == this.head) {
			this.head = this.head.next;
		}

		if (node == this.tail) {
			this.tail = this.tail.prev;
		}

		--this.size;
	}

	public final ListNode getHead() {
		return this.head;
	}

	/**
	 * newNode goes before nextNode. On an empty list nextNode is ignored.
	 */
	public final void insertBefore(ListNode newNode, ListNode nextNode) {
		// On a non-empty list, nextNode must be a node of this list. If it is null, nextNode.prev
		// throws NullPointerException.
		if (this.size == 0) {
			newNode.prev = null;
			newNode.next = null;
			this.append(newNode);
		} else {
			ListNode prev;
			// When nextNode is the head, newNode becomes the new head. The tail never changes,
			// because newNode always has a successor.
			if ((prev = nextNode.prev) == null) {
				this.head = newNode;
			} else {
				prev.next = newNode;
			}

			newNode.prev = prev;
			newNode.next = nextNode;
			nextNode.prev = newNode;
			++this.size;
		}
	}

	public final void append(ListNode node) {
		if (this.size == 0) {
			this.tail = node;
			this.head = node;
			node.prev = null;
			node.next = null;
		} else {
			this.tail.next = node;
			node.prev = this.tail;
			node.next = null;
			this.tail = node;
		}

		++this.size;
	}

	public final void clear() {
		this.head = null;
		this.tail = null;
		this.size = 0;
	}

	private ListNode head;
	private ListNode tail;
	private int size;
}
