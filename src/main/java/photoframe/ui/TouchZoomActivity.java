package photoframe.ui;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

// Класс поддерживает: масштабирование щипком, вращение и перемещение изображения
public final class TouchZoomActivity extends Activity implements View.OnTouchListener {
    /**
     * matrix is the live transform. startMatrix snapshots it when a gesture starts, so each move
     * applies from that base instead of compounding.
     */
    public final Matrix matrix = new Matrix();
    public final Matrix startMatrix = new Matrix();
    /**
     * mode 0 means idle, 1 a one-finger drag, and 2 a two-finger zoom and rotate.
     */
    public int mode = 0;
    public final PointF startPoint = new PointF();
    public final PointF midPoint = new PointF();
    public float startDistance = 1f;
    public float startAngle = 0f;
    public float[] touchCoords = null;

    // Обрабатывает касания изображения
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // ACTION_DOWN - первый сенсорный контакт
            case MotionEvent.ACTION_DOWN:
                startMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                mode = 1;
                touchCoords = null;
                break;

            // ACTION_POINTER_DOWN - последующие сенсорные контакты
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = spacing(event);
                // A tiny start distance would blow up distance / startDistance, so zoom mode needs
                // more than 10 px between fingers.
                if (startDistance > 10f) {
                    startMatrix.set(matrix);
                    // Получаем центральную точку между двумя пальцами
                    midPoint.set(
                            (event.getX(0) + event.getX(1)) / 2,
                            (event.getY(0) + event.getY(1)) / 2
                    );
                    mode = 2;
                }

                // Получаем координаты двух сенсорных точек
                touchCoords = new float[4];
                // Order is x0, x1, y0, y1. ACTION_MOVE only checks that the array is non-null
                // before it rotates.
                touchCoords[0] = event.getX(0);
                touchCoords[1] = event.getX(1);
                touchCoords[2] = event.getY(0);
                touchCoords[3] = event.getY(1);

                // Вычисляем угол между двумя точками касания
                startAngle = angleOf(event);
                break;


            // ACTION_UP & ACTION_POINTER_UP - палец убран с экрана
            // Режим жеста и сохранённые точки касания сбрасываются
            case MotionEvent.ACTION_POINTER_UP:
                mode = 0;
                touchCoords = null;
                break;

            case MotionEvent.ACTION_UP:
                mode = 0;
                touchCoords = null;
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    // Resetting to startMatrix keeps the offset relative to the first touch. E.g.
                    // a finger moving from 100 to 130 shifts the image by 30, not by a running
                    // sum.
                    matrix.set(startMatrix);
                    matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                } else if (mode == 2) {
                    // Изменяет коэффициент масштабирования
                    float distance = spacing(event);
                    if (distance > 10f) {
                        matrix.set(startMatrix);
                        // E.g. fingers 200 px apart at the start and 300 now give scale 1.5 about
                        // the midpoint.
                        float scale = distance / startDistance;
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }

                    if (touchCoords != null && event.getPointerCount() == 2) {
                        // Вычисляем текущий угол между двумя сенсорными точками
                        float nowAngle = angleOf(event);
                        float[] values = new float[9];
                        // values[0] is the x scale and values[2] and values[5] are the x and y
                        // shifts. The rotation is the angle change since ACTION_POINTER_DOWN, e.g.
                        // 30 to 45 degrees turns by 15.
                        matrix.getValues(values);
                        // Вращаем изображение вокруг центра вида с учётом текущего сдвига и масштаба
                        matrix.postRotate(nowAngle - startAngle,
                                values[2] + v.getWidth() / 2 * values[0],
                                values[5] + v.getHeight() / 2 * values[0]);

                    }
                }
                break;
        }

        // Отображаем матрицу на нашем объекте
        ((ImageView) v).setImageMatrix(matrix);
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    // Определяем расстояние между двумя точками касания
    public static float spacing(MotionEvent event) {
        // Callers must ensure at least two pointers; index 1 is read without a check.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(y * y + x * x);
    }

    // Вычисляем угол между двумя точками касания
    public static float angleOf(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // atan2 covers the full -180 to 180 range, e.g. dx = 0 and dy = 10 give 90 degrees.
        double angle = Math.atan2(y, x);
        angle = Math.toDegrees(angle);
        return (float) angle;
    }
}
