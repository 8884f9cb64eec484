package app.download.dialog;

public class BooleanPair {
}
