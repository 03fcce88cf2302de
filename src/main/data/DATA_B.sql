-- Progress database DATA_B.013, opened read-write by AppState; both tables start empty.
-- The user's note of each subgroup, keyed by the subgroup id (NotesActivity replaces rows by ID).
CREATE TABLE FINAL_NOTIZEN (ID INTEGER PRIMARY KEY, VALOR TEXT);
-- One row a checked exercise answer (ExerciseActivity); AppState sums them per group.
CREATE TABLE RESULTADOSEJERCICIOS (RICHTIG INTEGER, FALSCH INTEGER, ID_GRUPO INTEGER);
