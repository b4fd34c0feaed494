/*
 * Builds the outline of a rectangle whose four corners and edges come from a ShapeAppearanceModel,
 * writing it into the caller's path. A first pass hands each corner's treatment its size and its
 * ShapePath, then sets two transforms per corner: one placing the corner at its bounds corner, one
 * placing the following edge where that corner ends. A second pass walks the corners clockwise,
 * joining each to the next by a straight edge, and can record shadow operations on a
 * MaterialShapeDrawable. Scratch paths, points and matrices are fields reused by every call, so
 * calls on one builder must not overlap.
 */
package shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.BitSet;

import callback.PathListener;
import corner.CornerTreatment;

public final class ShapePathBuilder {
    /**
     * One ShapePath per corner, indexed 0 to 3 clockwise from top-right; read for start and end
     * points in both passes.
     */
    public final ShapePath[] cornerPaths = new ShapePath[4];
    /**
     * Per corner: a rotation followed by a translation to the bounds corner, mapping the corner's
     * local points into view space.
     */
    public final Matrix[] edgeMatrices = new Matrix[4];
    /**
     * Per corner: the same rotation, translated to where that corner ends, so the edge that
     * follows starts there and runs along the rotated x axis.
     */
    public final Matrix[] cornerMatrices = new Matrix[4];
    public final PointF tempPoint = new PointF();
    public final Path edgePath = new Path();
    public final Path rectPath = new Path();
    /**
     * One ShapePath reused for each of the four edges in turn.
     */
    public final ShapePath edgeTreatment = new ShapePath();
    public final float[] tempPoints = new float[2];
    public final float[] tempPointsAux = new float[2];
    public final Path cornerPath = new Path();
    public final Path intersectPath = new Path();
    /**
     * Set to true in the constructor, so the edge-overlap checks always run.
     */
    public final boolean edgeIntersectionCheckEnabled;

    public ShapePathBuilder() {
        edgeIntersectionCheckEnabled = true;
        for (int i = 0; i < 4; ++i) {
            this.cornerPaths[i] = new ShapePath();
            this.edgeMatrices[i] = new Matrix();
            this.cornerMatrices[i] = new Matrix();
        }

    }

    public final void calculatePath(ShapeAppearanceModel shapeAppearance, float interpolation, RectF bounds, PathListener pathListener, Path path) {
        path.rewind();
        this.edgePath.rewind();
        this.rectPath.rewind();
        this.rectPath.addRect(bounds, Path.Direction.CW);

        int edgeType;
        // Index 0 is the top-right corner, then clockwise: bottom-right, bottom-left, top-left.
        for (edgeType = 0; edgeType < 4; ++edgeType) {
            CornerSize cornerSize;
            if (edgeType != 1) {
                if (edgeType != 2) {
                    if (edgeType != 3) {
                        cornerSize = shapeAppearance.topRightCornerSize;
                    } else {
                        cornerSize = shapeAppearance.topLeftCornerSize;
                    }
                } else {
                    cornerSize = shapeAppearance.bottomLeftCornerSize;
                }
            } else {
                cornerSize = shapeAppearance.bottomRightCornerSize;
            }

            CornerTreatment cornerTreatment;
            if (edgeType != 1) {
                if (edgeType != 2) {
                    if (edgeType != 3) {
                        cornerTreatment = shapeAppearance.topRightCorner;
                    } else {
                        cornerTreatment = shapeAppearance.topLeftCorner;
                    }
                } else {
                    cornerTreatment = shapeAppearance.bottomLeftCorner;
                }
            } else {
                cornerTreatment = shapeAppearance.bottomRightCorner;
            }

            ShapePath shapePath = this.cornerPaths[edgeType];
            cornerTreatment.getClass();
            cornerTreatment.h(interpolation, cornerSize.getCornerSize(bounds), shapePath);
            // Rotation for this corner: index 0 gives 90, 1 gives 180, 2 gives 270 and 3 gives 0
            // degrees, since (index + 1) % 4 wraps 3 to 0.
            float angle = (float) ((edgeType + 1) % 4) * 90.0F;
            this.edgeMatrices[edgeType].reset();
            PointF tempPoint = this.tempPoint;
            float cornerX;
            if (edgeType != 1) {
                if (edgeType != 2) {
                    if (edgeType != 3) {
                        cornerX = bounds.right;
                    } else {
                        cornerX = bounds.left;
                    }
                } else {
                    cornerX = bounds.left;
                }
            } else {
                cornerX = bounds.right;
            }

            float cornerY;
            if (edgeType != 1) {
                if (edgeType != 2) {
                    if (edgeType != 3) {
                        cornerY = bounds.top;
                    } else {
                        cornerY = bounds.top;
                    }
                } else {
                    cornerY = bounds.bottom;
                }
            } else {
                cornerY = bounds.bottom;
            }

            tempPoint.set(cornerX, cornerY);

            edgeMatrices[edgeType].setTranslate(tempPoint.x, tempPoint.y);
            // preRotate after setTranslate means points are rotated about the origin first and
            // then moved to the corner.
            edgeMatrices[edgeType].preRotate(angle);
            ShapePath shapePath1 = this.cornerPaths[edgeType];
            this.tempPoints[0] = shapePath1.endX;
            this.tempPoints[1] = shapePath1.endY;
            // Maps the corner's local end point into view space; that point becomes the origin of
            // the next edge's transform.
            this.edgeMatrices[edgeType].mapPoints(this.tempPoints);
            this.cornerMatrices[edgeType].reset();
            this.cornerMatrices[edgeType].setTranslate(this.tempPoints[0], this.tempPoints[1]);
            // Example: at index 0 the 90-degree rotation sends local (1, 0) to (0, 1), so the
            // right edge runs downward from the top-right corner.
            this.cornerMatrices[edgeType].preRotate(angle);
        }

        for (edgeType = 0; edgeType < 4; ++edgeType) {
            ShapePath startCorner = this.cornerPaths[edgeType];
            this.tempPoints[0] = startCorner.startX;
            this.tempPoints[1] = startCorner.startY;
            this.edgeMatrices[edgeType].mapPoints(this.tempPoints);
            // The first corner starts the contour; each later corner is joined by a lineTo from
            // where the previous edge ended.
            if (edgeType == 0) {
                path.moveTo(this.tempPoints[0], this.tempPoints[1]);
            } else {
                path.lineTo(this.tempPoints[0], this.tempPoints[1]);
            }

            this.cornerPaths[edgeType].applyToPath(this.edgeMatrices[edgeType], path);
            if (pathListener != null) {
                ShapePath cornerShapePath = this.cornerPaths[edgeType];
                Matrix cornerMatrix = this.edgeMatrices[edgeType];
                // Shadow bookkeeping assumes the listener's shadowRenderer is a
                // MaterialShapeDrawable; bit edgeType marks this corner, while edges use bits 4 to
                // 7.
                BitSet shadowOps = ((MaterialShapeDrawable) pathListener.shadowRenderer).containsIncompatibleShadowOp;
                cornerShapePath.getClass();
                shadowOps.set(edgeType, false);
                ShadowCompatOperation[] cornerOperations = ((MaterialShapeDrawable) pathListener.shadowRenderer).cornerShadowOperation;
                cornerShapePath.addConnectingShadowIfNecessary(cornerShapePath.endShadowAngle);
                // The matrix and operation list are copied so later reuse of these scratch objects
                // does not change what was recorded.
                Matrix shapePathOperation = new Matrix(cornerMatrix);
                ArrayList operations = new ArrayList(cornerShapePath.shadowCompatOperations);
                cornerOperations[edgeType] = new ShapePathOperation(operations, shapePathOperation);
            }

            int nextEdgeIndex = (edgeType + 1) % 4;
            ShapePath cornerEnd = this.cornerPaths[edgeType];
            this.tempPoints[0] = cornerEnd.endX;
            this.tempPoints[1] = cornerEnd.endY;
            this.edgeMatrices[edgeType].mapPoints(this.tempPoints);
            ShapePath nextCorner = this.cornerPaths[nextEdgeIndex];
            this.tempPointsAux[0] = nextCorner.startX;
            this.tempPointsAux[1] = nextCorner.startY;
            this.edgeMatrices[nextEdgeIndex].mapPoints(this.tempPointsAux);
            // Length of the straight edge between this corner and the next one.
            float edgeLength = (float) Math.hypot((double) (this.tempPoints[0] - this.tempPointsAux[0]), (double) (this.tempPoints[1] - this.tempPointsAux[1]));
            // Shortened by 0.001 and clamped at zero: corners 10 apart give 9.999, and touching
            // corners give 0 rather than a negative length.
            edgeLength = Math.max(edgeLength - 0.001F, 0.0F);
            ShapePath currentCorner = this.cornerPaths[edgeType];
            this.tempPoints[0] = currentCorner.endX;
            this.tempPoints[1] = currentCorner.endY;
            this.edgeMatrices[edgeType].mapPoints(this.tempPoints);
            float center;
            float edgePosition;
            if (edgeType != 1 && edgeType != 3) {
                center = bounds.centerY();
                edgePosition = this.tempPoints[1];
            } else {
                center = bounds.centerX();
                edgePosition = this.tempPoints[0];
            }

            Math.abs(center - edgePosition);
            ShapePath edgeShapePath = this.edgeTreatment;
            edgeShapePath.d(0.0F, 270.0F, 0.0F);
            // After corner 0 (top-right) comes the right edge, after 1 the bottom, after 2 the
            // left and after 3 the top.
            Object edge;
            if (edgeType != 1) {
                if (edgeType != 2) {
                    if (edgeType != 3) {
                        edge = shapeAppearance.rightEdge;
                    } else {
                        edge = shapeAppearance.topEdge;
                    }
                } else {
                    edge = shapeAppearance.leftEdge;
                }
            } else {
                edge = shapeAppearance.bottomEdge;
            }

            edge.getClass();
            edgeShapePath.lineTo(edgeLength, 0.0F);
            Path edgeOutline = this.cornerPath;
            edgeOutline.reset();
            // The edge is first built into the scratch cornerPath so it can be tested against the
            // corners before it is added anywhere.
            edgeShapePath.applyToPath(this.cornerMatrices[edgeType], edgeOutline);
            // Edges that overlap a corner are collected separately and merged in after the outline is closed.
            if (this.edgeIntersectionCheckEnabled && (this.intersectsEdge(edgeOutline, edgeType) || this.intersectsEdge(edgeOutline, nextEdgeIndex))) {
                edgeOutline.op(edgeOutline, this.rectPath, Path.Op.DIFFERENCE);
                this.tempPoints[0] = edgeShapePath.startX;
                this.tempPoints[1] = edgeShapePath.startY;
                this.cornerMatrices[edgeType].mapPoints(this.tempPoints);
                // Overlapping edges start their own subpath in edgePath; the main path skips them,
                // and the next corner's lineTo still closes the gap.
                this.edgePath.moveTo(this.tempPoints[0], this.tempPoints[1]);
                edgeShapePath.applyToPath(this.cornerMatrices[edgeType], this.edgePath);
            } else {
                // Non-overlapping edges are appended straight into the outline.
                edgeShapePath.applyToPath(this.cornerMatrices[edgeType], path);
            }

            if (pathListener != null) {
                Matrix edgeMatrix = this.cornerMatrices[edgeType];
                BitSet edgeShadowOp = ((MaterialShapeDrawable) pathListener.shadowRenderer).containsIncompatibleShadowOp;
                // Edge shadow records go in bits 4 to 7 and the edgeShadowOperation array,
                // parallel to the corner records.
                edgeShadowOp.set(edgeType + 4, false);
                ShadowCompatOperation[] edgePathOperations = ((MaterialShapeDrawable) pathListener.shadowRenderer).edgeShadowOperation;
                edgeShapePath.addConnectingShadowIfNecessary(edgeShapePath.endShadowAngle);
                Matrix edgeShapePathOperation = new Matrix(edgeMatrix);
                ArrayList operations = new ArrayList(edgeShapePath.shadowCompatOperations);
                edgePathOperations[edgeType] = new ShapePathOperation(operations, edgeShapePathOperation);
            }
        }

        path.close();
        this.edgePath.close();
        // The union runs only when some edge was set aside, leaving the path untouched otherwise.
        if (!this.edgePath.isEmpty()) {
            path.op(this.edgePath, Path.Op.UNION);
        }

    }

    // Intersects the given path with the corner at edgeIndex in place and reports whether anything is left.
    public final boolean intersectsEdge(Path cornerPath, int edgeIndex) {
        this.intersectPath.reset();
        // The corner is drawn in view space with its corner transform so both paths are compared
        // in the same coordinates.
        this.cornerPaths[edgeIndex].applyToPath(this.edgeMatrices[edgeIndex], this.intersectPath);
        RectF bounds = new RectF();
        cornerPath.computeBounds(bounds, true);
        this.intersectPath.computeBounds(bounds, true);
        cornerPath.op(this.intersectPath, Path.Op.INTERSECT);
        cornerPath.computeBounds(bounds, true);
        // Any intersection whose bounding box is non-empty counts as an overlap.
        return !bounds.isEmpty() || bounds.width() > 1.0F && bounds.height() > 1.0F;
    }
}
