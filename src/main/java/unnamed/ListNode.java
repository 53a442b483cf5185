/*
 * The link fields of a node in NodeList's doubly linked chain. They are null at the ends and set
 * by NodeList.
 */
package unnamed;

// 列表节点
public class ListNode {
	public ListNode next;
	public ListNode prev;
}
