/*
 * Keeps a bounded first-in-first-out buffer: enqueue drops the oldest item once size reaches
 * capacity, dequeue takes from the head or returns null when empty, and flush passes each held
 * item, oldest first, to the listener if one is set, then empties the queue either way.
 */
package com.mitebex.mobile1.base;

import java.util.LinkedList;

public class LimitQueue<E> {

    private LinkedList<E> items;

    private OnPollListener<E> listener=null;

    public interface OnPollListener<E>{
        void onPoll(E item);
    }


    public int capacity;


    public LimitQueue(int capacity) {
        this.capacity = capacity;
        items = new LinkedList<E>();
    }

    public  void flush(){
        for (E item : items) {
            if(listener!=null){
                listener.onPoll(item);
            }
        }
        items.clear();
    }

    public LimitQueue(int capacity,OnPollListener<E> listener) {
        this(capacity);
        this.listener=listener;
    }

    public void enqueue(E element) {
        // With capacity 3 and three items held, a fourth enqueue evicts the head, so size stays 3.
        if (items.size() >= capacity) {
            items.removeFirst();
        }
        items.addLast(element);
    }

    public int size(){
        return items.size();
    }

    public E dequeue() {
        if (items.isEmpty()) {
            return null;
        } else {
            return items.removeFirst();
        }
    }

}
