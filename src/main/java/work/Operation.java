package work;

/** An operation whose state goes from in progress to a SuccessState or a FailureState. */
public interface Operation {
    Object INITIAL_STATE = new Object() {
        @Override
        public String toString() {
            return "IN_PROGRESS";
        }
    };
}
