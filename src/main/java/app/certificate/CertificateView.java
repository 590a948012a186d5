/*
 * Interface with no methods. CertificatePresenter stores the view as this type and casts it to
 * CertificateActivity before use.
 */
package app.certificate;

public interface CertificateView {

}
