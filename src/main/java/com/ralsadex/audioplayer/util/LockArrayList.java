/*
 * Wraps each overridden ArrayList operation in the list object's monitor, so calls from several
 * threads do not interleave inside the list. iterator() copies the contents under the lock and
 * walks the copy. A reader therefore sees the list as it was at that moment, and later writes
 * neither show up nor break the iteration. Only the overridden methods take the lock.
 */
package com.ralsadex.audioplayer.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * An ArrayList shared by the metadata threads, the binder and the UI: every access holds the list's
 * lock, and iteration runs over a snapshot so that a writer cannot break an iterating reader.
 */
public class LockArrayList<E> extends ArrayList<E> {

    public LockArrayList() {
        super();
    }

    @Override
    public synchronized boolean add(E e) {
        return super.add(e);
    }

    @Override
    public synchronized void add(int index, E element) {
        super.add(index, element);
    }

    @Override
    public synchronized boolean addAll(Collection<? extends E> c) {
        return super.addAll(c);
    }

    @Override
    public synchronized E get(int index) {
        return super.get(index);
    }

    @Override
    public synchronized E set(int index, E element) {
        return super.set(index, element);
    }

    @Override
    public synchronized E remove(int index) {
        return super.remove(index);
    }

    @Override
    public synchronized boolean remove(Object o) {
        return super.remove(o);
    }

    @Override
    public synchronized void clear() {
        super.clear();
    }

    @Override
    public synchronized int size() {
        return super.size();
    }

    @Override
    public synchronized boolean isEmpty() {
        return super.isEmpty();
    }

    @Override
    public synchronized boolean contains(Object o) {
        return super.contains(o);
    }

    @Override
    public synchronized int indexOf(Object o) {
        return super.indexOf(o);
    }

    @Override
    public synchronized Object[] toArray() {
        return super.toArray();
    }

    @Override
    public synchronized <T> T[] toArray(T[] a) {
        return super.toArray(a);
    }

    @Override
    public synchronized Iterator<E> iterator() {
        // The copy is made while the lock is held, so it is consistent. Removing through this
        // iterator changes only the copy, not this list.
        return new ArrayList<E>(this).iterator();
    }
}
