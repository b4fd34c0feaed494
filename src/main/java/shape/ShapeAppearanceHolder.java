package shape;

/**
 * Implemented by views whose shape appearance can be set.
 */
public interface ShapeAppearanceHolder {

    /**
     * Sets the shape appearance on the holder view.
     */
    public void setShapeAppearanceModel(ShapeAppearanceModel shape);
}
