// n-queens as M has it, with one more variable that no constraint ties to the queens
using CP;

int n = ...;
range R = 1..n;

dvar int queens[R] in R;
dvar int extra in 0..1;

subject to {
  allDifferent(all(i in 1..n)(queens[i]));
  forall(i in 1..n, j in 1..n : i < j) {
    queens[i] + i != queens[j] + j;
  }
  forall(i in 1..n, j in 1..n : i < j) {
    queens[i] - i != queens[j] - j;
  }
  extra == 1;
  if (n > 10) {
    queens[1] != 1;
  }
}
