package cn.braretro.ui.view.viewpager;

/**
 * An interface that determines if a particular View can scroll horizontally
 */
public interface HorizontalScrollable {

  /**
   * Determines whether if the view can scroll to the left or right
   *
   * @param direction
   *        the touch delta in x, its sign gives the direction
   * @param deltaX
   *        additional horizontal delta
   *
   * @return
   *        true if this view can scroll to the direction indicated
   */
  public boolean canScrollHorizontally(int direction, int deltaX);

}
