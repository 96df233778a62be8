CREATE TABLE fruit (id INT PRIMARY KEY, name VARCHAR(40), color VARCHAR(20), price DECIMAL(6,2));
INSERT INTO fruit VALUES (1, 'apple', 'red', 1.50), (2, 'banana', 'yellow', 0.25), (3, 'cherry', 'red', 4.00),
  (4, 'lemon', 'yellow', 0.80), (5, 'plum', 'purple', 2.00);
CREATE TABLE stock (item VARCHAR(40), amount INT);
INSERT INTO stock VALUES ('pear', 1);
CREATE TABLE basket (item VARCHAR(40) NOT NULL);
CREATE TABLE notes (name VARCHAR(40));
INSERT INTO ICS_NAMEDQUERIES VALUES ('redfruit', 'fruit', 'SELECT name FROM fruit WHERE color = ''red'' ORDER BY id');
INSERT INTO ICS_EVENTS VALUES ('nightly', 'timed', TRUE, '0:0:0'), ('hourly', 'timed', FALSE, '*:0:0'),
  ('onsave', 'user', TRUE, NULL);
