/*
 * Two callbacks: one takes a percentage level, the other an enabled flag.
 */
package export;

public interface ExcelExportListener {

        public abstract void setLevel(int percent);

        public abstract void setEnabled(boolean enabled);
}
