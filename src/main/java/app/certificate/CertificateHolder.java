/*
 * Class with no fields or methods. CertificatePresenter creates one, and TradeRecordCallback
 * accepts one without reading it.
 */
package app.certificate;

public class CertificateHolder {
}
