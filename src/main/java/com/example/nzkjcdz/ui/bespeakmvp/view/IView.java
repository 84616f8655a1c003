/*
 * Empty interface with no methods, for view types to implement.
 */
package com.example.nzkjcdz.ui.bespeakmvp.view;

public interface IView {
}
