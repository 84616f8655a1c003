/*
 * Generic result callback: onSuccess receives a K value and onFail a V value.
 */
package com.example.nzkjcdz.ui.bespeakmvp;

public interface BespeakCallback<K,V> {

    public void onSuccess(K k);

    public void onFail(V v);

}
