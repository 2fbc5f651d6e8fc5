package modules.share.core.dialog;

/** What a share is about, when a provider has it as one object. */
public class ShareEntity {
}
